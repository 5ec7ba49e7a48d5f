/*
 * Lets the user pick one of two skins through a pair of checkboxes that act as a single choice,
 * storing the chosen array position under KEY_SKIN_SELECTED. onActivityCreate builds the box array
 * and restores the stored choice. Each click then goes through selectSkinBox, which checks the
 * chosen box, unchecks the other and saves the chosen index.
 */
package com.test.iAppTrade.ui.user.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.activity.BaseActivity;

import unnamed.AppUtils;
import unnamed.PrefsCache;

public class SkinsSettingActivity extends BaseActivity {
    @BindView(R.id.switch_deep)
    CheckBox skinDeep;
    @BindView(R.id.switch_light)
    CheckBox skinLight;
    /**
     * Array position is the stored value, 0 for deep and 1 for light, so reordering the array
     * changes what saved values mean.
     */
    private CheckBox[] skinBoxes;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.setStatusBarColor(SkinsSettingActivity.this, R.color.theme_black);
        // The array must exist before restoreSkinSelection runs, because that method indexes it.
        skinBoxes = new CheckBox[]{skinDeep, skinLight};
        restoreSkinSelection();
    }


    @OnClick({R.id.switch_deep, R.id.switch_light})
    public void onCheckboxChanged(View view){
        switch (view.getId())
        {
            case R.id.switch_deep:
                selectSkinBox(R.id.switch_deep);
                break;
            case R.id.switch_light:
                selectSkinBox(R.id.switch_light);
                break;
        }
    }


    private void restoreSkinSelection() {
        // A stored index outside 0 to 1 matches no box, which leaves both unchecked and writes
        // nothing. A valid index is saved again through selectSkinBox.
        int nSelected = PrefsCache.getDefault().getInt("KEY_SKIN_SELECTED", 0);
        for (int nIndex = 0; nIndex < skinBoxes.length; nIndex++) {
            if (nSelected == nIndex) {
                selectSkinBox(skinBoxes[nIndex].getId());
            }
        }
    }

    /**
     * A click has already toggled the box by the time this runs, so checking it again here stops a
     * click on the selected box from clearing it.
     */
    private void selectSkinBox(int checkBoxId) {
        for (int nIndex = 0; nIndex < skinBoxes.length; nIndex++) {
            if (skinBoxes[nIndex].getId() == checkBoxId) {
                skinBoxes[nIndex].setChecked(true);
                saveSkinSelection(nIndex);
            } else {
                skinBoxes[nIndex].setChecked(false);
            }
        }
    }

    private void saveSkinSelection(int nIndex) {
        PrefsCache.getDefault().putInt3("KEY_SKIN_SELECTED", nIndex);
        if (nIndex == 0) {
            applyDeepSkin(true);
        } else {
            applyDeepSkin(false);
        }
    }

    private void applyDeepSkin(boolean isDeep) {
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_skin_setting;
    }

}
