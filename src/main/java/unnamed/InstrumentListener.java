/*
 * Callback pair that reports an instrument as either chosen or selected.
 */
package unnamed;

import com.test.iAppTrade.module.instrument.InstrumentInfo;

public interface InstrumentListener
{
	void onInstrumentChosen(InstrumentInfo instrumentInfo);
	void onInstrumentSelected(InstrumentInfo instrumentInfo);
}
