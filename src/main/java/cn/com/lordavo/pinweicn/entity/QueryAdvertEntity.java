/*
 * Wraps a list of AdvertEntity items with BaseResponse's fields; the list is stored exactly as
 * passed.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 广告列表实体类
 *
 */
public class QueryAdvertEntity extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<AdvertEntity> list;

    public List<AdvertEntity> getList() {
        return list;
    }

    public void setList(List<AdvertEntity> list) {
        this.list = list;
    }

}
