/*
 * Models the gateway list in the form the class comment shows. Each entry is a Pg, and only its
 * name can be read back here.
 */
package com.ralvolix.sdk.integration;

import java.util.ArrayList;
import java.util.List;

/** The payment gateways of PG_Info.json: {"pgList": [{"pgName", "descOfMerchantId", "serviceId"}]}. */
public class PgList {
    /**
     * Starts empty, so getPgList returns an empty list rather than null when nothing has filled
     * it.
     */
    private List<Pg> pgList = new ArrayList<>();

    public List<Pg> getPgList() {
        return pgList;
    }

    /**
     * One gateway entry. Its three fields can be set, but only pgName has a getter.
     */
    public static class Pg {
        private String pgName;
        private String descOfMerchantId;
        private String serviceId;

        public String getPgName() {
            return pgName;
        }

        public void setPgName(String pgName) {
            this.pgName = pgName;
        }

        public void setDescOfMerchantId(String descOfMerchantId) {
            this.descOfMerchantId = descOfMerchantId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }
}
