package com.velvitec.smartstudy.repository.server.rf;

public class RfClient {
    /**
     * Expiry check: an inactive profile or a passed end date sends the user to the activation screen.
     */
    public static boolean checkUserEndDate = true;
    /**
     * Licence check: the user must belong to this app's institute.
     */
    public static boolean validForSingleInstitute = true;
}
