/*
 * Carries a logged-in admin's account data as public mutable fields with no accessors. toString
 * prints every field except extendone, psw included, so printing this object or a Login holding it
 * writes that value out too.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class LoginAdmin implements Serializable {

    public String t_com_admin_id;
    public String manager;
    public String t_company_id;
    public String t_post_id;
    public String t_dept_id;
    public String username;
    public String psw;
    public String true_name;
    public String created_at;
    /**
     * status is a primitive int, so it reads 0 when absent from the source data, unlike the string
     * fields, which stay null.
     */
    public int status;
    public String is_rec_notify;
    public String commany;
    public String extendone;

    @Override
    public String toString() {
        return "LoginAdmin{" +
                "t_com_admin_id='" + t_com_admin_id + '\'' +
                ", manager='" + manager + '\'' +
                ", t_company_id='" + t_company_id + '\'' +
                ", t_post_id='" + t_post_id + '\'' +
                ", t_dept_id='" + t_dept_id + '\'' +
                ", username='" + username + '\'' +
                ", psw='" + psw + '\'' +
                ", true_name='" + true_name + '\'' +
                ", created_at='" + created_at + '\'' +
                ", status=" + status +
                ", is_rec_notify='" + is_rec_notify + '\'' +
                ", commany='" + commany + '\'' +
                '}';
    }
}
