/*
 * Carries the user info response: the account, roles, driver record, ID card, captain record, cars
 * and bound bank cards. Nested classes keep only the fields callers read, and all of them are
 * read-only. Absent object sections stay null, absent lists stay null rather than empty, and
 * absent int fields read as 0. That means a 0 id or status cannot be told apart from a missing
 * one.
 */
package com.my.freight.bean;

import java.util.List;

/**
 * /user/v1/tmsUser/appUserInfo: the user, his roles, driver record, ID card, motorcade captain
 * record, cars and bound bank cards (each absent one is null).
 */
public class UserInfoBean {
    private TmsUserBean tmsUser;
    private TmsUserDriverBean tmsUserDriver;
    private TmsUserIdcardBean tmsUserIdcard;
    private TmsCarCaptainBean tmsCarCaptain;
    /**
     * Despite the singular element name, this is the whole list of the user's cars. It is null
     * when absent.
     */
    private List<TmsUserCarBean> tmsUserCarBean;
    /**
     * Its elements are typed only as Object, so a caller must cast or re-parse each bank card
     * before using it.
     */
    private List<Object> tmsUserBindBanks;
    /**
     * Each role has just an id and a name. The list is null rather than empty when the response
     * has none.
     */
    private List<RoleBean> roleList;

    public TmsUserBean getTmsUser() {
        return tmsUser;
    }

    public TmsUserDriverBean getTmsUserDriver() {
        return tmsUserDriver;
    }

    public TmsUserIdcardBean getTmsUserIdcard() {
        return tmsUserIdcard;
    }

    public TmsCarCaptainBean getTmsCarCaptain() {
        return tmsCarCaptain;
    }

    public List<TmsUserCarBean> getTmsUserCarBean() {
        return tmsUserCarBean;
    }

    public List<Object> getTmsUserBindBanks() {
        return tmsUserBindBanks;
    }

    public List<RoleBean> getRoleList() {
        return roleList;
    }

    public static class TmsUserBean {
        /**
         * An int field, so a response without userId yields 0 instead of failing.
         */
        private int userId;
        private String userName;
        private String userMobile;
        private String userLoginPwd;
        private String userPayPwd;
        private int groupId;
        /**
         * The raw confirmation code, read the same way as InfoBean's; this class does not
         * interpret it.
         */
        private int confirmStatus;
        private String userContractImg;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserLoginPwd() {
            return userLoginPwd;
        }

        public String getUserPayPwd() {
            return userPayPwd;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getConfirmStatus() {
            return confirmStatus;
        }

        public String getUserContractImg() {
            return userContractImg;
        }
    }

    public static class TmsUserDriverBean {
        private String driverName;
        private int driverStatus;

        public String getDriverName() {
            return driverName;
        }

        public int getDriverStatus() {
            return driverStatus;
        }
    }

    public static class TmsUserIdcardBean {
        private String idcardRealname;
        private String idcardCode;
        private String idcardAddress;

        public String getIdcardRealname() {
            return idcardRealname;
        }

        public String getIdcardCode() {
            return idcardCode;
        }

        public String getIdcardAddress() {
            return idcardAddress;
        }
    }

    public static class TmsCarCaptainBean {
        /**
         * The captain id and status default to 0 when this section exists but lacks them. When the
         * whole section is absent, getTmsCarCaptain returns null instead.
         */
        private int carCaptainId;
        private int carCaptainStatus;
        /**
         * A raw int flag, passed through without interpretation.
         */
        private int noConfirmationEnable;

        public int getCarCaptainId() {
            return carCaptainId;
        }

        public int getCarCaptainStatus() {
            return carCaptainStatus;
        }

        public int getNoConfirmationEnable() {
            return noConfirmationEnable;
        }
    }

    public static class TmsUserCarBean {
        /**
         * Each car has only its id and plate code here; 0 and null mean missing.
         */
        private int carId;
        private String carCode;

        public int getCarId() {
            return carId;
        }

        public String getCarCode() {
            return carCode;
        }
    }

    public static class RoleBean {
        /**
         * Role ids are compared by callers; the name is whatever text the response sends.
         */
        private int roleId;
        private String roleName;

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
