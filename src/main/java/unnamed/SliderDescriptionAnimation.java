package unnamed;

/**
 * HomeFragment's name for the slider's custom animation; see SliderAnimation.
 */
public class SliderDescriptionAnimation extends SliderAnimation {
}
