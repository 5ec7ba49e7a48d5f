/*
 * Lists the brokers, each with a fixed integer code that getValue returns.
 */
package unnamed;

public enum Broker
{
    HundSun(0),
    Femsa(1),
    KingStar(2),
    ;
    int value;

    Broker(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
