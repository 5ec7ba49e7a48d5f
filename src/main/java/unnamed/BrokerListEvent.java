package unnamed;

/**
 * Nothing posts this event. Screens that register with the bus but have no other handler
 * subscribe to it, because the bus refuses a subscriber without any @Subscribe method.
 */
public class BrokerListEvent {
}
