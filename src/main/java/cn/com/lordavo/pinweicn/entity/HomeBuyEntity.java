/*
 * Gathers the lists that make up one home page response: activities, adverts, collections,
 * discount goods and two classification levels. The class has only fields and accessors. Each list
 * is null until its setter runs, and each getter hands back the stored reference without copying
 * it.
 */
package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * 团品首页
 * 
 */
public class HomeBuyEntity extends BaseResponse {

	private List<ActivityEntity> activityList;
	private List<AdvertiseEntity> advertList;
	private List<CollectionEntity> collectList;
	private List<DiscountGoodsListEntity> discountGoodsList;
	/**
	 * Second-level entries reuse GoodsListEntity, so each one carries its own classification
	 * details and goods.
	 */
	private List<GoodsListEntity> secondClassifyList;
	/**
	 * The third level uses a different element type from the second, so the two lists cannot be
	 * swapped.
	 */
	private List<SecondClassifyListEntityTwo> thirdClassifyList;

	public List<ActivityEntity> getActivityList() {
		return activityList;
	}

	public List<AdvertiseEntity> getAdvertList() {
		return advertList;
	}

	public List<CollectionEntity> getCollectList() {
		return collectList;
	}

	public List<DiscountGoodsListEntity> getDiscountGoodsList() {
		return discountGoodsList;
	}

	public List<GoodsListEntity> getSecondClassifyList() {
		return secondClassifyList;
	}

	public List<SecondClassifyListEntityTwo> getThirdClassifyList() {
		return thirdClassifyList;
	}

	public void setActivityList(List<ActivityEntity> activityList) {
		this.activityList = activityList;
	}

	public void setAdvertList(List<AdvertiseEntity> advertList) {
		this.advertList = advertList;
	}

	public void setCollectList(List<CollectionEntity> collectList) {
		this.collectList = collectList;
	}

	public void setDiscountGoodsList(
			List<DiscountGoodsListEntity> discountGoodsList) {
		this.discountGoodsList = discountGoodsList;
	}

	public void setSecondClassifyList(List<GoodsListEntity> secondClassifyList) {
		this.secondClassifyList = secondClassifyList;
	}

	public void setThirdClassifyList(
			List<SecondClassifyListEntityTwo> thirdClassifyList) {
		this.thirdClassifyList = thirdClassifyList;
	}

}
