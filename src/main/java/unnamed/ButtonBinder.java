package unnamed;

import android.widget.Button;

/**
 * Fills one button from one item of type E.
 */
public interface ButtonBinder<E> {

    /**
     * 绑定数据到按钮
     *
     * @param item 数据
     * @param button 按钮
     */
    void bindButton(E item, Button button);
}
