package unnamed;

/**
 * ClassificationTypeActivity's name for where the slider's indicator dots sit.
 */
public enum PresetIndicators {
	Center_Bottom
}
