/*
 * Inflates fragment_base_info and adds no behavior of its own.
 */
package com.lorvivan.nursinghomeuser.fragment.healthfile;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.fragment.base.BaseFragment;

public class BaseInfoFragment extends BaseFragment {
    @Override
    public int getContentViewId() {
        return R.layout.fragment_base_info;
    }
}
