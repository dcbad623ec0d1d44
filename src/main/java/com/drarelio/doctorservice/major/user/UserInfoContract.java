/*
 * Declares the calls between the profile screen and its presenter. The view receives the save
 * result and the ID-type dictionary, and the presenter sends a profile update or a dictionary
 * lookup by key.
 */
package com.drarelio.doctorservice.major.user;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.GetDiscoverBean;

public interface UserInfoContract
{
    interface View extends BaseView
    {
        void updateResult();

        void getDiscover(GetDiscoverBean getDiscoverBean);
    }

    interface Presenter
    {
        void updateUserInfo(String avatarUrl, String idCardNumber, String nickName, String sex, String idCardType);

        void setDiscover(String dictionaryKey);
    }
}
