package unnamed;

/**
 * HomeFragment's name for the slider's page transformers; Default is a plain slide.
 */
public enum SliderTransformer {
	Default
}
