/*
 * Empty abstract layer between BaseFragment and the transaction fragments.
 */
package com.test.iAppTrade.ui.base;

import com.test.iAppTrade.ui.fragment.BaseFragment;

public abstract class BaseTrFragment extends BaseFragment {
}
