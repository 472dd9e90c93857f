/*
 * Keeps the signed-in user's tokens, identity and verification flags, role and vehicle data in the
 * app's default SharedPreferences behind one process-wide instance. Each property is a getter and
 * setter pair that must use the identical key string, and each setter commits synchronously. When
 * a key was never written, getters fall back to fixed defaults: "" for strings, false for booleans
 * and -1 for most numbers. clear() writes defaults back to the user-specific keys on logout rather
 * than deleting them.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 用户信息保存的单例类
 */
public class UserPrefs {
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static UserPrefs instance;
    /**
     * Only this object is used after construction; the Context itself is not stored.
     */
    private SharedPreferences prefs;

    private UserPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * synchronized so that two threads making the first call at once cannot build two instances.
     * Only the first call's Context is used, and later arguments are ignored.
     */
    public static synchronized UserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context);
        }
        return instance;
    }

    // 保存的时间
    public long getTimestamp() {
        // -1 means no timestamp has been saved, and clear() leaves this key in place.
        return prefs.getLong("Timestamp", -1);
    }

    public void setTimestamp(long Timestamp) {
        // commit() writes to disk on the calling thread and returns a success flag, which is
        // dropped here. The same holds for every setter in this class.
        prefs.edit().putLong("Timestamp", Timestamp).commit();
    }

    public String getAccessToken() {
        // An empty string, not null, means no token is stored.
        return prefs.getString("access_token", "");
    }

    public void setAccessToken(String access_token) {
        // SharedPreferences treats a null string as a removal, so setAccessToken(null) makes
        // getAccessToken return "" again.
        prefs.edit().putString("access_token", access_token).commit();
    }

    public void setRefreshToken(String refresh_token) {
        prefs.edit().putString("refresh_token", refresh_token).commit();
    }

    public String getNextKey() {
        return prefs.getString("nextKey", "");
    }

    public boolean isVerifyIdentity() {
        return prefs.getBoolean("verifyidentity", false);
    }

    public void setVerifyIdentity(boolean verifyidentity) {
        prefs.edit().putBoolean("verifyidentity", verifyidentity).commit();
    }

    public String getIdName() {
        return prefs.getString("idname", "");
    }

    public void setIdName(String idname) {
        prefs.edit().putString("idname", idname).commit();
    }

    public String getIdNumber() {
        return prefs.getString("idnumber", "");
    }

    public void setIdNumber(String idnumber) {
        prefs.edit().putString("idnumber", idnumber).commit();
    }

    public String getIdAddress() {
        return prefs.getString("IdAddress", "");
    }

    public void setIdAddress(String address) {
        prefs.edit().putString("IdAddress", address).commit();
    }

    public boolean isHaveDriving() {
        return prefs.getBoolean("IsHaveDriving", false);
    }

    public void setHaveDriving(boolean isHaveDriving) {
        prefs.edit().putBoolean("IsHaveDriving", isHaveDriving).commit();
    }

    public boolean isConfirmStatus() {
        return prefs.getBoolean("ConfirmStatus", false);
    }

    public void setConfirmStatus(boolean confirmStatus) {
        prefs.edit().putBoolean("ConfirmStatus", confirmStatus).commit();
    }

    /**
     * 是否完全认证(车辆认证)
     *
     * @return true,全通过，false,未通过
     */
    public boolean isVerifyCar() {
        return prefs.getBoolean("verifyiscar", false);
    }

    public void setVerifyCar(boolean isverifycar) {
        prefs.edit().putBoolean("verifyiscar", isverifycar).commit();
    }

    /**
     * 是否绑定银行卡
     *
     * @return true,已绑定，false,未绑定
     */
    public boolean isHaveBindBank() {
        return prefs.getBoolean("ishavebindbank", false);
    }

    public void setHaveBindBank(boolean ishavebindbank) {
        prefs.edit().putBoolean("ishavebindbank", ishavebindbank).commit();
    }

    public boolean isCaptureConfirm() {
        return prefs.getBoolean("captureconfirm", false);
    }

    public void setCaptureConfirm(boolean captureconfirm) {
        prefs.edit().putBoolean("captureconfirm", captureconfirm).commit();
    }

    public int getCaptureId() {
        // -1 is both the unset default and the value clear() writes.
        return prefs.getInt("captureid", -1);
    }

    public void setCaptureId(int captureid) {
        prefs.edit().putInt("captureid", captureid).commit();
    }

    // 存储用户名
    public String getUserName() {
        return prefs.getString("userName", "");
    }

    public void setUserName(String userName) {
        prefs.edit().putString("userName", userName).commit();
    }

    // //存储用户id(userId)
    public int getUserId() {
        return prefs.getInt("userId", -1);
    }

    public void setUserId(int userId) {
        prefs.edit().putInt("userId", userId).commit();
    }

    // //存储组id(groupId)
    public int getGroupId() {
        return prefs.getInt("groupId", -1);
    }

    public void setGroupId(int groupId) {
        prefs.edit().putInt("groupId", groupId).commit();
    }

    // 存储用户电话(userMobile)
    public String getUserMobile() {
        return prefs.getString("userMobile", "");
    }

    public void setUserMobile(String userMobile) {
        prefs.edit().putString("userMobile", userMobile).commit();
    }

    // 存储用户登录密码(userLoginPwd)
    public String getUserLoginPwd() {
        return prefs.getString("userLoginPwd", "");
    }

    public void setUserLoginPwd(String userLoginPwd) {
        prefs.edit().putString("userLoginPwd", userLoginPwd).commit();
    }

    //存储用户支付密码(userPayPwd)
    public String getUserPayPwd() {
        return prefs.getString("userPayPwd", "");
    }

    public void setUserPayPwd(String userPayPwd) {
        prefs.edit().putString("userPayPwd", userPayPwd).commit();
    }

    // 设置车辆id
    public void setCarId(int carid) {
        // clear() resets it to -1.
        prefs.edit().putInt("carId", carid).commit();
    }

    // -1 means no car is stored.
    public int getCarId() {
        return prefs.getInt("carId", -1);
    }

    // 车牌号
    public String getCarCode() {
        return prefs.getString("carCode", "");
    }

    public void setCarCode(String carCode) {
        prefs.edit().putString("carCode", carCode).commit();
    }

    // 设置司机名字
    public String getDriverName() {
        return prefs.getString("driverName", "");
    }

    public void setDriverName(String driverName) {
        prefs.edit().putString("driverName", driverName).commit();
    }

    //存储司机认证状态(driverstatue)
    public int getDriverStatus() {
        // Unlike the other ints this one defaults to 1 when unset. clear() does not reset it, so a
        // value written before logout stays.
        return prefs.getInt("driverstatue", 1);
    }

    public void setDriverStatus(int driverstatue) {
        prefs.edit().putInt("driverstatue", driverstatue).commit();
    }

    //存储角色ID(roleId)
    public int getRoleId() {
        return prefs.getInt("roleId", -1);
    }

    public void setRoleId(int roleId) {
        prefs.edit().putInt("roleId", roleId).commit();
    }

    //存储角色名称(roleName)
    public String getRoleName() {
        return prefs.getString("roleName", "");
    }

    public void setRoleName(String roleName) {
        prefs.edit().putString("roleName", roleName).commit();
    }

    //存储登录类型
    public boolean isLoginType() {
        return prefs.getBoolean("logintype", false);
    }

    public void setLoginType(boolean logintype) {
        prefs.edit().putBoolean("logintype", logintype).commit();
    }

    //存储协议路径
    public String getContractPath() {
        return prefs.getString("contractpath", "");
    }

    public void setContractPath(String contractpath) {
        prefs.edit().putString("contractpath", contractpath).commit();
    }

    //存储客服电话
    public String getServiceTel() {
        return prefs.getString("servicetel", "");
    }

    public void setServiceTel(String servicetel) {
        prefs.edit().putString("servicetel", servicetel).commit();
    }

    //存储是否车队长（1为是）
    public boolean isCarCaptain() {
        // Stored as an int but read as a boolean: only 1 gives true, so setCarCaptain(2) or the
        // default 0 both read false.
        return prefs.getInt("iscarcaptain", 0) == 1;
    }

    public void setCarCaptain(int iscarcaptain) {
        prefs.edit().putInt("iscarcaptain", iscarcaptain).commit();
    }

    //存储车队长状态
    public boolean isCarCaptainStatus() {
        // Same int-to-boolean rule as isCarCaptain: only a stored 1 gives true.
        return prefs.getInt("carcaptainstatus", 0) == 1;
    }

    public void setCarCaptainStatus(int carcaptainstatus) {
        prefs.edit().putInt("carcaptainstatus", carcaptainstatus).commit();
    }

    //存储超时提示的时间戳
    public long getOutTimeHintTime() {
        // -1 when never set, and clear() does not reset it.
        return prefs.getLong("OutTimeHintTime", -1);
    }

    public void setOutTimeHintTime(long OutTimeHintTime) {
        prefs.edit().putLong("OutTimeHintTime", OutTimeHintTime).commit();
    }

    /**
     * 注销时清除用户相关存储
     */
    public void clear() {
        // Each call below commits separately, so this makes 24 synchronous disk writes. It leaves
        // Timestamp, nextKey, userName, userMobile, driverstatue, logintype, servicetel and
        // OutTimeHintTime untouched.
        setAccessToken("");
        setRefreshToken("");
        setVerifyIdentity(false);
        setIdName("");
        setIdNumber("");
        setHaveDriving(false);
        setConfirmStatus(false);
        setVerifyCar(false);
        setCaptureConfirm(false);
        setCaptureId(-1);
        setGroupId(-1);
        setUserId(-1);
        setContractPath("");
        setUserLoginPwd("");
        setUserPayPwd("");
        setCarId(-1);
        setDriverName("");
        setCarCode("");
        setRoleId(-1);
        setRoleName("");
        // 0 makes isCarCaptainStatus read false, the same as its unset default.
        setCarCaptainStatus(0);
        setIdAddress("");
        setHaveBindBank(false);
        setCarCaptain(0);
    }
}
