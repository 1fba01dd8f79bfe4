/*
 * Carries the user and device ids that Gson serialises as the JSON body of the logout POST.
 */
package com.velvitec.smartstudy.model;

/**
 * Body of the logout request.
 */
public class LogOutModel {
    private String userId;
    private String deviceId;

    public LogOutModel(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }
}
