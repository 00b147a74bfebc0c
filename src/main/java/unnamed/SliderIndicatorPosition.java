package unnamed;

/**
 * HomeFragment's name for where the slider's indicator dots sit.
 */
public enum SliderIndicatorPosition {
	Center_Bottom
}
