package android.databinding;

/**
 * The data-binding compiler writes this class for an app; the library's ViewDataBinding reads the
 * app's minimum SDK from it. The app binds its layouts through unnamed.BindingUtil and
 * com.test.iAppTrade.DataBinderMapperImpl, so this holds only that value.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;
}
