/*
 * A mutable holder for one order: the game's order id, goods, price, remark, role, server and VIP
 * values, all kept as strings. Setters store values as given, with no parsing or checks, and null
 * is allowed. Only the order id, goods description and name, price, remark, role id and server id
 * can be read back here; the other fields have setters only.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * An order as the page gives it.
 */
public class JfOrderInfo {
    private String cpOrderId;
    private String goodsDes;
    private String goodsName;
    private String goodsId;
    private String level;
    /**
     * Price stays text; nothing in this class checks that it is numeric or fixes its unit.
     */
    private String price;
    private String remark;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
    }

    public String getGoodsDes() {
        return goodsDes;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
