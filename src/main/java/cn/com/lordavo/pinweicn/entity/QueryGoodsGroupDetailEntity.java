package cn.com.lordavo.pinweicn.entity;

/**
 * One goods group of the gift page.
 */
public class QueryGoodsGroupDetailEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
