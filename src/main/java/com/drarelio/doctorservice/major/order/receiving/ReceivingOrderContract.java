/*
 * Declares an empty view contract and a presenter contract whose single operation accepts a work
 * order by its id.
 */
package com.drarelio.doctorservice.major.order.receiving;

import com.drarelio.doctorservice.base.BaseView;

public interface ReceivingOrderContract {
    interface View extends BaseView {

    }

    interface Presenter {
        /**
         * 接单
         * @param workId
         */
        void acceptWork(String workId);
    }
}
