/*
 * Stores the logged-in user's profile and persists it between runs. saveUser Java-serializes the
 * whole object, turns the bytes into a String through ISO-8859-1, URL-encodes it and stores it in
 * preferences under "user_info". getUser reverses these steps and returns a fresh copy on each
 * call. The static helpers isValid, isMember and getDhToken read that stored copy, so they reflect
 * only what was last saved. delUser signs out through BaiChuanUtils and removes the key.
 */
package com.mellelix.tool.app.bean;

import com.mellelix.tool.app.utils.BaiChuanUtils;
import com.mellelix.tool.app.utils.StringUtils;
import com.mellelix.tool.app.utils.storage.PrefsUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public class UserBean implements Serializable {

    private int id;
    private String name;
    private String nickname;
    private String token;
    private int is_open;
    private String email;
    private int is_member;
    private int email_is_validated;
    private String login_type;
    private int bind;
    private List<String> bind_nickname;
    private String avatar;
    private int sex;
    /**
     * birthday, vocation and tel accept any type; each value must be Serializable at runtime or
     * serialize throws NotSerializableException, which saveUser catches and only prints.
     */
    private Object birthday;
    private Object vocation;
    private Object tel;
    private int member_is_expire;
    private String member_expire;
    private String last_member_expire;
    private String member_status;
    private int is_set_class_password;
    private String avatar_base;
    private List<Integer> bind_type;

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public List<String> getBind_nickname() {
        return bind_nickname;
    }

    public void setBind_nickname(List<String> bind_nickname) {
        this.bind_nickname = bind_nickname;
    }

    /**
     * 序列化
     */
    private static String serialize(UserBean mUser) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(mUser);
        // ISO-8859-1 maps each byte 0 to 255 to exactly one char, so this step and getBytes in
        // deSerialization restore the bytes unchanged; a multi-byte charset would alter them.
        String serStr = baos.toString("ISO-8859-1");
        // URL-encoding makes the stored text plain ASCII. For example, byte 0xE9 becomes char
        // U+00E9, which is encoded as "%C3%A9".
        serStr = URLEncoder.encode(serStr, "UTF-8");
        oos.close();
        baos.close();
        return serStr;
    }

    /**
     * 反序列化
     */
    private static UserBean deSerialization(String str) throws IOException, ClassNotFoundException {
        // Reverses serialize: URL-decode back to the ISO-8859-1 string, then take its bytes as the
        // original object stream.
        String redStr = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream bais = new ByteArrayInputStream(
                redStr.getBytes("ISO-8859-1"));
        ObjectInputStream ois = new ObjectInputStream(bais);
        // A stream holding another type makes this cast throw ClassCastException, which is
        // unchecked and is not among the exceptions getUser catches.
        UserBean mUser = (UserBean) ois.readObject();
        ois.close();
        bais.close();

        return mUser;
    }

    //////////////////////业务相关///////////////////////////

    /**
     * 保存本地
     */
    public static void saveUser(UserBean user) {
        try {
            // A null user is ignored, which leaves any previously stored user in place; an
            // IOException is printed and swallowed.
            if (user != null) {
                PrefsUtils.set("user_info", serialize(user));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存本地
     */
    public void save() {
        // Persists this instance under the same key and replaces whatever was stored.
        saveUser(this);
    }

    /**
     * 从本地获取
     */
    public static UserBean getUser() {
        // Each call deserializes a new object, so edits to a returned user are not persisted until
        // save() runs.
        String info = PrefsUtils.get("user_info");
        // A missing key gives null, and a stored value that fails to deserialize with IOException
        // or ClassNotFoundException also gives null.
        if (info != null) {
            try {
                return deSerialization(info);
            } catch (IOException | ClassNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 清除本地登陆用户
     */
    public static void delUser() {
        // Signs out the BaiChuan session first with null arguments, then removes the stored
        // profile, so getUser returns null afterwards.
        BaiChuanUtils.loginOutWithCallback(null, null);
        PrefsUtils.clear("user_info");
    }

    /**
     * 是否为有效用户信息
     */
    public static boolean isValid() {
        UserBean user = getUser();
        if (user == null) {
            return false;
        }
        // Valid means a stored user exists and its token is not empty.
        return user.isValidAuth();
    }

    /**
     * 是否是会员
     */
    public static boolean isMember() {
        UserBean user = getUser();
        if (user == null) {
            return false;
        }
        // Only is_member equal to 1 counts; member_is_expire and member_expire are not consulted.
        return user.getIs_member() == 1;
    }

    /**
     * 是否为有效用户信息
     */
    public boolean isValidAuth() {
        // A user whose token is empty counts as not logged in.
        return !StringUtils.isEmpty(getToken());
    }

    /**
     * 有效用户的token,否则返回空串
     */
    public static String getDhToken() {
        String token = "";
        UserBean user = UserBean.getUser();
        // isValid() loads and deserializes the stored user a second time; if that check fails, the
        // method returns the initial default and never null.
        if (user != null && isValid()) {
            token = user.getToken();
        }
        return token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public int getEmail_is_validated() {
        return email_is_validated;
    }

    public void setEmail_is_validated(int email_is_validated) {
        this.email_is_validated = email_is_validated;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getVocation() {
        return vocation;
    }

    public void setVocation(Object vocation) {
        this.vocation = vocation;
    }

    public Object getTel() {
        return tel;
    }

    public void setTel(Object tel) {
        this.tel = tel;
    }

    public int getMember_is_expire() {
        return member_is_expire;
    }

    public void setMember_is_expire(int member_is_expire) {
        this.member_is_expire = member_is_expire;
    }

    public String getMember_expire() {
        return member_expire;
    }

    public void setMember_expire(String member_expire) {
        this.member_expire = member_expire;
    }

    public String getLast_member_expire() {
        return last_member_expire;
    }

    public void setLast_member_expire(String last_member_expire) {
        this.last_member_expire = last_member_expire;
    }

    public String getMember_status() {
        return member_status;
    }

    public void setMember_status(String member_status) {
        this.member_status = member_status;
    }

    public int getIs_set_class_password() {
        return is_set_class_password;
    }

    public void setIs_set_class_password(int is_set_class_password) {
        this.is_set_class_password = is_set_class_password;
    }

    public String getAvatar_base() {
        return avatar_base;
    }

    public void setAvatar_base(String avatar_base) {
        this.avatar_base = avatar_base;
    }

    public List<Integer> getBind_type() {
        return bind_type;
    }

    public void setBind_type(List<Integer> bind_type) {
        this.bind_type = bind_type;
    }
}
