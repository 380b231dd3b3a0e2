package com.ixvito.android.feature.shoppinglist.service;

/**
 * Body of the getJWT request: whose token is asked for, and for which database project.
 */
public class JWTRequestBody {
    public String accountId;
    public int bannerId;
    public String customerLoginId;
    public String projectId;

    public JWTRequestBody(String accountId, int bannerId, String customerLoginId, String projectId) {
        this.accountId = accountId;
        this.bannerId = bannerId;
        this.customerLoginId = customerLoginId;
        this.projectId = projectId;
    }
}
