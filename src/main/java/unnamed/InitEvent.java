package unnamed;

/**
 * One start-up step: AppBootstrap.dispatchRequest posts it for every step it starts or finishes,
 * and the splash screen shows its description or, for a failure code, its error.
 */
public class InitEvent extends CodedValue<AppBootstrap.InitStep> {
    public final AppBootstrap.InitStep step;

    public InitEvent(AppBootstrap.InitStep step) {
        super(step.getCode(), step);
        this.step = step;
    }
}
