/*
 * Gson fills these fields by name, with no annotations, so each field name must match its JSON key
 * exactly; renaming a field silently leaves it unset. Instances come only from Gson, which sets
 * the private fields reflectively, and callers read them through the getters.
 */
package com.velvitec.smartstudy.repository.pojo.rfuserprofile;

/**
 * The user profile reply: {"success":true,"data":{...}}.
 */
public class RfUserProfile {
    /**
     * Boxed, so a reply without the key leaves it null rather than false, and unboxing
     * getSuccess() then throws a NullPointerException.
     */
    private Boolean success;
    /**
     * Null when the reply has no data object, so check it before calling any of its getters.
     */
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing RfUserProfile instance.
     */
    public static class Data {
        /**
         * Text, ids, paths and dates all arrive as strings with no parsing here; a missing key
         * leaves the field null.
         */
        private String profileImageLink;
        /**
         * Utility.converDateToTimeStamp parses this text with END_DATE_FORMAT and treats any other
         * shape as expired.
         */
        private String userEndDateText;
        private String emailID;
        private String mobile;
        private String name;
        private String instituteName;
        private String instituteID;
        private String instituteEmailID;
        private String instituteMobileNo;
        private String instituteCode;
        private String activationDate;
        private String instituteUserID;
        private String appIconImagePath;
        private String licenceKey;
        private String classNameDisp;
        private String boardNameDisp;
        private String boardID;
        private String classID;
        private String mediumID;
        /**
         * Gson reads the key with exactly this spelling, so correcting the field name would change
         * which JSON key fills it.
         */
        private String appSreachIconImagePath;
        private String splashScreenImagePath;
        private String appBrandingImagePath;
        private String userID;
        /**
         * Primitive ints: a missing key leaves 0, which cannot be told apart from a sent 0.
         */
        private int profileStatus;
        private int whoAreYou;
        private int flag;
        private int instituteStatus;
        private int freeTrialDays;
        /**
         * Preference keeps these counts as strings in its st-prefixed fields, so they are
         * converted when copied there.
         */
        private int answerGivenCount;
        private int totalView;
        private int questionsAskedCount;
        private int blogsShareCount;

        public String getProfileImageLink() {
            return profileImageLink;
        }

        public String getUserEndDateText() {
            return userEndDateText;
        }

        public String getEmailID() {
            return emailID;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getInstituteName() {
            return instituteName;
        }

        public String getInstituteID() {
            return instituteID;
        }

        public String getInstituteEmailID() {
            return instituteEmailID;
        }

        public String getInstituteMobileNo() {
            return instituteMobileNo;
        }

        public String getInstituteCode() {
            return instituteCode;
        }

        public String getActivationDate() {
            return activationDate;
        }

        public String getInstituteUserID() {
            return instituteUserID;
        }

        public String getAppIconImagePath() {
            return appIconImagePath;
        }

        public String getLicenceKey() {
            return licenceKey;
        }

        public String getClassNameDisp() {
            return classNameDisp;
        }

        public String getBoardNameDisp() {
            return boardNameDisp;
        }

        public String getBoardID() {
            return boardID;
        }

        public String getClassID() {
            return classID;
        }

        public String getMediumID() {
            return mediumID;
        }

        public String getAppSreachIconImagePath() {
            return appSreachIconImagePath;
        }

        public String getSplashScreenImagePath() {
            return splashScreenImagePath;
        }

        public String getAppBrandingImagePath() {
            return appBrandingImagePath;
        }

        public String getUserID() {
            return userID;
        }

        public int getProfileStatus() {
            return profileStatus;
        }

        public int getWhoAreYou() {
            return whoAreYou;
        }

        public int getFlag() {
            return flag;
        }

        public int getInstituteStatus() {
            return instituteStatus;
        }

        public int getFreeTrialDays() {
            return freeTrialDays;
        }

        public int getAnswerGivenCount() {
            return answerGivenCount;
        }

        public int getTotalView() {
            return totalView;
        }

        public int getQuestionsAskedCount() {
            return questionsAskedCount;
        }

        public int getBlogsShareCount() {
            return blogsShareCount;
        }
    }
}
