/*
 * Declares the contract between the order screen and its presenter. The presenter takes work, plan
 * and patient ids as strings and sends requests that read order details, plans, evaluations and
 * suspension data, or that change a work order's state (accept, reject, start, visit, finish,
 * suspend, reassign). The view receives each outcome through its own callback, which carries
 * either a result bean or no data at all.
 */
package com.drarelio.doctorservice.major.order.compile;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.CompileOrderDetailsBean;
import com.drarelio.doctorservice.bean.EvaluativeResultBean;
import com.drarelio.doctorservice.bean.PlanDetailsBean;
import com.drarelio.doctorservice.bean.QuerySuspendWorkBean;

public interface CompileOrderContract {
    /**
     * Callbacks that take no bean only signal that the matching request finished.
     */
    interface View extends BaseView {
        //查看派单评价内容和详情（家庭医生）
        void getEvaluativeResult(EvaluativeResultBean dataBean);

        //查看指派工单信息
        void getPatientDoctorAndManager(CompileOrderDetailsBean dataBean);

        //查看指派工单服务计划
        void getPlanDetails(PlanDetailsBean dataBean);

        void update();

        void upDateFinish();

        //医生暂停工单
        void suspendWorkStatus();

        //管理员重新指派工单
        void reassignWorkStatus();

        //查看暂停工单信息
        void querySuspendWork(QuerySuspendWorkBean dataBean);
    }

    /**
     * Every argument is a String, including the suspension amount, so any parsing is left to the
     * implementation.
     */
    interface Presenter {
        //获取服务评价结果
        void getEvaluativeResultOpinionByWorkId(String workId);

        //查看指派工单信息
        void getPatientDoctorAndManager(String patientId, String workId);

        //查看指派工单服务计划
        void getPlanDetails(String planId);

        //签收工单
        void acceptWork(String id);

        //拒绝工单
        void rejectWork(String id);

        //开始服务
        void startService(String id);

        //结束服务
        void finishWork(String id);

        //医生暂停工单
        void suspendWork(String amount, String workId, String reason);

        //查看暂停工单信息
        void querySuspendWork(String id);

        //管理员重新指派工单
        void reassignWork(String roleTagId,String beforeId, String servicerId, String workId);

        //开始上门
        void startVisit(String id);
    }
}
