/*
 * Holds a user's saved attestation as three sections: the account, the ID card and the driving
 * licence, each behind read-only getters. There are no setters or constructors, so reflective
 * parsing is the only thing that fills the fields. Nothing here checks or converts the values:
 * dates and images stay the strings that arrived, and an absent section stays null.
 */
package com.my.freight.bean;

/**
 * The saved attestation of the user (findCarOwnerAuth): his account, ID card and driving licence.
 */
public class InfoBean {
    /**
     * Null when the response lacks this section, as is true of every object field in this class.
     */
    private TmsUser tmsUser;
    private TmsUserIdcard tmsUserIdcard;
    private TmsUserDriver tmsUserDriver;

    public TmsUser getTmsUser() {
        return tmsUser;
    }

    public TmsUserIdcard getTmsUserIdcard() {
        return tmsUserIdcard;
    }

    public TmsUserDriver getTmsUserDriver() {
        return tmsUserDriver;
    }

    public static class TmsUser {
        /**
         * Kept as the raw int code; what each value means is decided by the callers.
         */
        private int confirmStatus;

        public int getConfirmStatus() {
            return confirmStatus;
        }
    }

    public static class TmsUserIdcard {
        private String idcardRealname;
        private String idcardCode;
        private String idcardAddress;
        /**
         * Dates are left as strings and are never parsed here, so their format is whatever the
         * response carries.
         */
        private String idcardStartDate;
        private String idcardEndDate;
        /**
         * The two card sides are kept as strings exactly as received; loading the images is left
         * to the callers.
         */
        private String idcardFront;
        private String idcardReverse;

        public String getIdcardRealname() {
            return idcardRealname;
        }

        public String getIdcardCode() {
            return idcardCode;
        }

        public String getIdcardAddress() {
            return idcardAddress;
        }

        public String getIdcardStartDate() {
            return idcardStartDate;
        }

        public String getIdcardEndDate() {
            return idcardEndDate;
        }

        public String getIdcardFront() {
            return idcardFront;
        }

        public String getIdcardReverse() {
            return idcardReverse;
        }
    }

    public static class TmsUserDriver {
        /**
         * Every licence field is a plain string. A missing field stays null rather than becoming
         * empty, so callers must check for null before using one.
         */
        private String driverName;
        private String driverModel;
        private String driverIssuedBy;
        private String driverLicence;
        private String driverCertification;
        private String driverStartDate;
        private String driverEndDate;
        /**
         * The three licence image fields are strings passed through unchanged, like the ID card
         * images.
         */
        private String driverLicenceImage;
        private String driverLicenceReverseImage;
        private String driverCertificationImage;

        public String getDriverName() {
            return driverName;
        }

        public String getDriverModel() {
            return driverModel;
        }

        public String getDriverIssuedBy() {
            return driverIssuedBy;
        }

        public String getDriverLicence() {
            return driverLicence;
        }

        public String getDriverCertification() {
            return driverCertification;
        }

        public String getDriverStartDate() {
            return driverStartDate;
        }

        public String getDriverEndDate() {
            return driverEndDate;
        }

        public String getDriverLicenceImage() {
            return driverLicenceImage;
        }

        public String getDriverLicenceReverseImage() {
            return driverLicenceReverseImage;
        }

        public String getDriverCertificationImage() {
            return driverCertificationImage;
        }
    }
}
