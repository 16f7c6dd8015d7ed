/*
 * Holds one record as nine strings with plain accessors; amounts and dates stay as text and are
 * neither parsed nor checked against each other.
 */
package com.privenix.cardticket.bean;

public class RCOrder {
		private String UID;//积分所有者登录 ID
		private String APPSID;//应用流水号
		private String SS_TIMES;//交易流水号
		private String SUPPLY_DATE;//交易时间
		/**
		 * SUPPLY_MONEY, REAL_MONEY and ACCOUNT_MONEY are independent strings, so any difference
		 * between them must be computed by the caller after parsing.
		 */
		private String SUPPLY_MONEY;//充值金额
		private String REAL_MONEY;//实付金额
		private String ACCOUNT_MONEY;//账户金额
		private String TRADE_SOURCE;//if2b1c=银行渠道//aycs=爱城市//tpl=通联
		/**
		 * Stored beside SS_TIMES as a separate string; nothing here links or compares the two.
		 */
		private String TRADE_SERIAL_NO;
		
		/**
		 * Accessor names copy the upper-case and underscore spelling; getSS_TIMES, for example,
		 * gives the bean property SS_TIMES because its first two letters are capitals.
		 */
		public String getUID() {
            return UID;
        }

        public void setUID(String value) {
            this.UID = value;
        }

		public String getAPPSID() {
            return APPSID;
        }

        public void setAPPSID(String value) {
            this.APPSID = value;
        }

        public String getSS_TIMES() {
            return SS_TIMES;
        }

        public void setSS_TIMES(String value) {
            this.SS_TIMES = value;
        }

        public String getSUPPLY_DATE() {
            return SUPPLY_DATE;
        }

        public void setSUPPLY_DATE(String value) {
            this.SUPPLY_DATE = value;
        }

        public String getSUPPLY_MONEY() {
            return SUPPLY_MONEY;
        }

        public void setSUPPLY_MONEY(String value) {
            this.SUPPLY_MONEY = value;
        }

        public String getREAL_MONEY() {
            return REAL_MONEY;
        }

        public void setREAL_MONEY(String value) {
            this.REAL_MONEY = value;
        }

        public String getACCOUNT_MONEY() {
            return ACCOUNT_MONEY;
        }

        public void setACCOUNT_MONEY(String value) {
            this.ACCOUNT_MONEY = value;
        }

        public String getTRADE_SOURCE() {
            return TRADE_SOURCE;
        }

        public void setTRADE_SOURCE(String value) {
            this.TRADE_SOURCE = value;
        }

        public String getTRADE_SERIAL_NO() {
            return TRADE_SERIAL_NO;
        }

        public void setTRADE_SERIAL_NO(String value) {
            this.TRADE_SERIAL_NO = value;
        }
}
