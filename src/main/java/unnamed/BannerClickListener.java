package unnamed;

/**
 * Told when a banner slide is tapped. Home and classification banners answer onBannerClick, the
 * gift-choosing screen's goods slides answer onGoodsClicked; each listener handles the one it is
 * used for.
 */
public interface BannerClickListener {

	default void onBannerClick(Banner banner) {
	}

	default void onGoodsClicked(Banner banner) {
	}
}
