/*
 * Declares, for Retrofit, two user endpoints: a profile fetch sent with the given Authorization
 * header value, and a logout that posts its model as the request body.
 */
package com.velvitec.smartstudy.repository.server.rf;

import com.google.gson.JsonObject;
import com.velvitec.smartstudy.model.LogOutModel;
import com.velvitec.smartstudy.repository.pojo.rfuserprofile.RfUserProfile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RfApi {
    /**
     * The header string is sent exactly as passed, so any scheme prefix the server expects must
     * already be part of it.
     */
    @GET("api/user/profile")
    Call<RfUserProfile> getUserProfile(@Header("Authorization") String headerToken);

    @POST("api/user/logout")
    Call<JsonObject> logout(@Body LogOutModel logOutModel);
}
