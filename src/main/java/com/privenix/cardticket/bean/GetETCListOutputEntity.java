/*
 * Adds the bound vehicles, held in a field named ORDER, to the inherited RETCODE/RETMSG envelope.
 */
package com.privenix.cardticket.bean;

import java.util.List;

/**
 * Bound-vehicle list reply (2012).
 */
public class GetETCListOutputEntity extends CommonResponse {
    private List<VehicleInfo> ORDER;

    public List<VehicleInfo> getORDER() {
        return ORDER;
    }
}
