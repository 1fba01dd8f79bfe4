/*
 * Holds every stored user and institute value in one object, which Gson turns into a single JSON
 * string under one SharedPreferences key. getInstance reads and parses that string once per
 * process. After that, all callers share and change the same object, and nothing reaches storage
 * until save serialises the whole object again.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The app's stored user and institute values. The one instance is loaded from the app's
 * SharedPreferences and written back as a whole by save.
 */
public class Preference {
    /**
     * PreferenceHelper opens this same file for its own keys, so both classes share one
     * SharedPreferences store.
     */
    public static final String PREFERENCE_NAME = "smartstudy";
    /**
     * The one key whose string value holds the JSON of the entire object.
     */
    public static final String PREFERENCE_KEY = "preference";
    /**
     * Once set, it stays the same object for the whole process, so changes written to the file
     * elsewhere are never reread.
     */
    private static Preference instance;

    /**
     * Field names double as keys in the stored JSON, so renaming a field makes values saved under
     * the old name load as defaults.
     */
    private boolean isprofileScreen;
    private String institudeID;
    private String institudeEmail;
    private String institudePhone;
    private String instituteName;
    private String instituteMobileNo;
    private String instituteCode;
    private String actvationDate;
    private String userEndDate;
    private String instituteUserID;
    private String appIconImagePath;
    private String actvationKey;
    private String userName;
    private String className;
    private String boardName;
    private String mediumName;
    /**
     * Counts are kept as strings here, while RfUserProfile.Data delivers them as ints.
     */
    private String stAnswerGivenCount;
    private String stTotalView;
    private String stQuestionsAskedCount;
    private String stBlogsShareCount;
    private String boardId;
    private String classId;
    private String mediumId;
    private String appSreachIconImagePath;
    private String splashScreenImagePath;
    private boolean splashLoaded;
    private String appBrandingImagePath;
    private String userId;
    private String freeTrialDays;
    /**
     * Stored without a scheme; getHeader adds the prefix. Gson leaves null fields out by default,
     * so saving after clearing it drops the token from the stored JSON.
     */
    private String userToken;
    private boolean successInstitudeCode;
    private String deviceID;
    private String uriProfileImage;
    /**
     * Saved as a JSON array and restored as an ArrayList of strings from the field's declared
     * type; null when never set.
     */
    private ArrayList<String> syllabusArrayList;
    private String syncStudy;
    private String syncChapterList;
    private String syncPractice;

    /**
     * The first read may wait while the file loads from disk.
     */
    public static synchronized Preference getInstance(Context context) {
        if (instance == null) {
            String json = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(PREFERENCE_KEY, null);
            // With no stored string, every field starts at its default. Otherwise Gson fills the
            // fields present in the JSON and leaves the rest null or false. A malformed string
            // makes fromJson throw here.
            instance = json == null ? new Preference() : new Gson().fromJson(json, Preference.class);
        }
        return instance;
    }

    public void save(Context context) {
        // Rewrites every field on each call, so one save after several setters keeps them all.
        // apply() returns at once and writes in the background; readers in this process already
        // see the in-memory singleton.
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(PREFERENCE_KEY, new Gson().toJson(this)).apply();
    }

    /**
     * The Authorization value of the signed-in user; null once the token is cleared.
     */
    public String getHeader() {
        // For example, a stored token abc gives "Bearer abc".
        return userToken == null ? null : "Bearer " + userToken;
    }

    public boolean isIsprofileScreen() {
        return isprofileScreen;
    }

    /**
     * Setters change only the shared in-memory object; the value is lost on process death unless
     * save is called afterwards.
     */
    public void setIsprofileScreen(boolean isprofileScreen) {
        this.isprofileScreen = isprofileScreen;
    }

    public void setInstitudeID(String institudeID) {
        this.institudeID = institudeID;
    }

    public void setInstitudeEmail(String institudeEmail) {
        this.institudeEmail = institudeEmail;
    }

    public void setInstitudePhone(String institudePhone) {
        this.institudePhone = institudePhone;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public void setInstituteMobileNo(String instituteMobileNo) {
        this.instituteMobileNo = instituteMobileNo;
    }

    public void setInstituteCode(String instituteCode) {
        this.instituteCode = instituteCode;
    }

    public void setActvationDate(String actvationDate) {
        this.actvationDate = actvationDate;
    }

    public String getUserEndDate() {
        return userEndDate;
    }

    public void setUserEndDate(String userEndDate) {
        this.userEndDate = userEndDate;
    }

    public String getInstituteUserID() {
        return instituteUserID;
    }

    public void setInstituteUserID(String instituteUserID) {
        this.instituteUserID = instituteUserID;
    }

    public String getAppIconImagePath() {
        return appIconImagePath;
    }

    public void setAppIconImagePath(String appIconImagePath) {
        this.appIconImagePath = appIconImagePath;
    }

    public String getActvationKey() {
        return actvationKey;
    }

    public void setActvationKey(String actvationKey) {
        this.actvationKey = actvationKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }

    public void setStAnswerGivenCount(String stAnswerGivenCount) {
        this.stAnswerGivenCount = stAnswerGivenCount;
    }

    public void setStTotalView(String stTotalView) {
        this.stTotalView = stTotalView;
    }

    public void setStQuestionsAskedCount(String stQuestionsAskedCount) {
        this.stQuestionsAskedCount = stQuestionsAskedCount;
    }

    public void setStBlogsShareCount(String stBlogsShareCount) {
        this.stBlogsShareCount = stBlogsShareCount;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setMediumId(String mediumId) {
        this.mediumId = mediumId;
    }

    public void setAppSreachIconImagePath(String appSreachIconImagePath) {
        this.appSreachIconImagePath = appSreachIconImagePath;
    }

    public void setSplashScreenImagePath(String splashScreenImagePath) {
        this.splashScreenImagePath = splashScreenImagePath;
    }

    public void setSplashLoaded(boolean splashLoaded) {
        this.splashLoaded = splashLoaded;
    }

    public void setAppBrandingImagePath(String appBrandingImagePath) {
        this.appBrandingImagePath = appBrandingImagePath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFreeTrialDays(String freeTrialDays) {
        this.freeTrialDays = freeTrialDays;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setSuccessInstitudeCode(boolean successInstitudeCode) {
        this.successInstitudeCode = successInstitudeCode;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getUriProfileImage() {
        return uriProfileImage;
    }

    public void setSyllabusArrayList(ArrayList<String> syllabusArrayList) {
        this.syllabusArrayList = syllabusArrayList;
    }

    public void setSyncStudy(String syncStudy) {
        this.syncStudy = syncStudy;
    }

    public void setSyncChapterList(String syncChapterList) {
        this.syncChapterList = syncChapterList;
    }

    public void setSyncPractice(String syncPractice) {
        this.syncPractice = syncPractice;
    }
}
