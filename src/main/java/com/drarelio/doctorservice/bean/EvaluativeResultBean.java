/*
 * Models an answer whose data object holds one evaluation: its name, its data and opinion as text,
 * and a list of per-questionnaire results. Each result pairs a questionnaire name with a criteria
 * name. The classes carry values only, with getters and setters for a JSON mapper.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class EvaluativeResultBean {
    private int code;
    private String msg;
    private DataBean data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Kept as the answer's text, with no parsing here.
         */
        private String evaluativeData;
        private String evaluativeName;
        private String evaluativeOpinion;
        /**
         * Null when the answer has no list, so callers check it before looping. The order of the
         * entries is the order the answer sends.
         */
        private List<EvaluativeResultsBean> evaluativeResults;
        public String getEvaluativeData() { return evaluativeData; }
        public void setEvaluativeData(String evaluativeData) { this.evaluativeData = evaluativeData; }
        public String getEvaluativeName() { return evaluativeName; }
        public void setEvaluativeName(String evaluativeName) { this.evaluativeName = evaluativeName; }
        public String getEvaluativeOpinion() { return evaluativeOpinion; }
        public void setEvaluativeOpinion(String evaluativeOpinion) { this.evaluativeOpinion = evaluativeOpinion; }
        public List<EvaluativeResultsBean> getEvaluativeResults() { return evaluativeResults; }
        public void setEvaluativeResults(List<EvaluativeResultsBean> evaluativeResults) { this.evaluativeResults = evaluativeResults; }

        /**
         * Two names per entry and no score, so a row shows the criteria name as it stands.
         */
        public static class EvaluativeResultsBean {
            private String questionnaireName;
            private String evaluativeCriteriaName;
            public String getQuestionnaireName() { return questionnaireName; }
            public void setQuestionnaireName(String questionnaireName) { this.questionnaireName = questionnaireName; }
            public String getEvaluativeCriteriaName() { return evaluativeCriteriaName; }
            public void setEvaluativeCriteriaName(String evaluativeCriteriaName) { this.evaluativeCriteriaName = evaluativeCriteriaName; }
        }
    }
}
