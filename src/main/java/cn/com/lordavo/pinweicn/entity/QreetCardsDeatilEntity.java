package cn.com.lordavo.pinweicn.entity;

/**
 * Element type of QreetCardsListEntity's list. It is a plain holder that does not extend
 * BaseResponse.
 */
public class QreetCardsDeatilEntity
 {
	private String cardId;
	private String cardPic;
	private String cardDesc;
	
	/**
	 * @return the cardId
	 */
	public String getCardId()
	{
		return cardId;
	}
	/**
	 * @return the cardPic
	 */
	public String getCardPic()
	{
		return cardPic;
	}
	/**
	 * @return the cardDesc
	 */
	public String getCardDesc()
	{
		return cardDesc;
	}
	/**
	 * @param cardId the cardId to set
	 */
	public void setCardId(String cardId)
	{
		this.cardId = cardId;
	}
	/**
	 * @param cardPic the cardPic to set
	 */
	public void setCardPic(String cardPic)
	{
		this.cardPic = cardPic;
	}
	

}
