/*
 * Holds one refund-order record as ten strings. Each getter and setter returns or stores its value
 * unchanged, and toString renders every field in a fixed order. Nothing is parsed, validated or
 * computed, so amounts and times stay in whatever text form the setter received.
 */
package com.privenix.cardticket.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs.
 */
public class OrderInfo {
	
	private String ORDERNO;  //订单编号
	private String BACKNO;  //退款单号
    private String ORDERMONEY;  //订单金额
    private String BACKPOUNDAGE;  //退款手续费
    private String BACKMONEY;  //退款金额
    private String REALBACKMONEY;  //实际到账金额
    private String CARDNO;  //退款到哪张卡
    private String ORDERTIME;  //申请退款时间
    private String FINISHTIME;  //完成时间
    private String ORDERSTATE;  //发券状态
    

    /**
     * Getter names keep the field's upper-case spelling. Under the JavaBeans rule, a name whose
     * first two letters are capitals is not decapitalised, so introspection reports this property
     * as ORDERNO. Renaming a field or accessor changes the name that any name-based binding sees.
     */
    public String getORDERNO() {
        return ORDERNO;
    }

    public void setORDERNO(String value) {
        this.ORDERNO = value;
    }

    public String getBACKNO() {
        return BACKNO;
    }

    public void setBACKNO(String value) {
        this.BACKNO = value;
    }

    public String getORDERMONEY() {
        return ORDERMONEY;
    }

    public void setORDERMONEY(String value) {
        this.ORDERMONEY = value;
    }

    public String getBACKPOUNDAGE() {
        return BACKPOUNDAGE;
    }

    public void setBACKPOUNDAGE(String value) {
        this.BACKPOUNDAGE = value;
    }

    public String getBACKMONEY() {
        return BACKMONEY;
    }

    public void setBACKMONEY(String value) {
        this.BACKMONEY = value;
    }

    public String getREALBACKMONEY() {
        return REALBACKMONEY;
    }

    public void setREALBACKMONEY(String value) {
        this.REALBACKMONEY = value;
    }

    public String getCARDNO() {
        return CARDNO;
    }

    public void setCARDNO(String value) {
        this.CARDNO = value;
    }

    public String getORDERTIME() {
        return ORDERTIME;
    }

    public void setORDERTIME(String value) {
        this.ORDERTIME = value;
    }

    public String getFINISHTIME() {
        return FINISHTIME;
    }

    public void setFINISHTIME(String value) {
        this.FINISHTIME = value;
    }

    public String getORDERSTATE() {
        return ORDERSTATE;
    }

    public void setORDERSTATE(String value) {
        this.ORDERSTATE = value;
    }
    
    /**
     * Builds the text field by field in declaration order, with each value in single quotes. An
     * unset field prints as the word null: with only ORDERNO set to A1 the result is
     * OrderInfo{ORDERNO='A1', BACKNO='null', ..., ORDERSTATE='null'}.
     */
    @Override
    public String toString(){
   	 
        StringBuilder sb = new StringBuilder();
        sb.append("OrderInfo{");
        
        sb.append("ORDERNO='").append(ORDERNO).append('\'');
        
        sb.append(", BACKNO='").append(BACKNO).append('\'');
        sb.append(", ORDERMONEY='").append(ORDERMONEY).append('\'');
        sb.append(", BACKPOUNDAGE='").append(BACKPOUNDAGE).append('\'');
        sb.append(", BACKMONEY='").append(BACKMONEY).append('\'');
        sb.append(", REALBACKMONEY='").append(REALBACKMONEY).append('\'');
        sb.append(", CARDNO='").append(CARDNO).append('\'');
        sb.append(", ORDERTIME='").append(ORDERTIME).append('\'');
        sb.append(", FINISHTIME='").append(FINISHTIME).append('\'');
        sb.append(", ORDERSTATE='").append(ORDERSTATE).append('\'');
        
        sb.append('}');
        return sb.toString();
    }

}
