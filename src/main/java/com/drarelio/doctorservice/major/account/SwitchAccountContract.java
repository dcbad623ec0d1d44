/*
 * Pairs the role-switch screen's view, which receives the fetched role list, with a presenter that
 * requests it.
 */
package com.drarelio.doctorservice.major.account;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.UserMenusRoleBean;

public interface SwitchAccountContract {
    interface View extends BaseView {
        void setUserMenusRole(UserMenusRoleBean userMenusRoleBean);

    }

    interface Presenter {
        void getUserMenusRole();
    }
}
