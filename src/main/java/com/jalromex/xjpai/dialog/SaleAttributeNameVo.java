/*
 * A serializable group of sale attributes: an id and name plus its list of options. Only the
 * option list can be replaced; id and name are read-only here.
 */
package com.jalromex.xjpai.dialog;

import java.io.Serializable;
import java.util.List;

public class SaleAttributeNameVo implements Serializable {
    private String id;
    private String name;
    private List<SaleAttributeVo> saleVo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SaleAttributeVo> getSaleVo() {
        return saleVo;
    }

    public void setSaleVo(List<SaleAttributeVo> saleVo) {
        this.saleVo = saleVo;
    }
}
