package unnamed;

/**
 * ClassificationTypeActivity's name for the slider's page transformers; Default is a plain slide.
 */
public enum Transformer {
	Default
}
