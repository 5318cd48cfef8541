/*
 * Wraps a single list of ConditionParamBean code/value pairs behind one getter and setter. The
 * list reference is stored and returned without copying, and it stays null until set.
 */
package cn.jalmerel.policyexpress.model.bean.project;

import java.util.List;

public class ConditionParam {

    private List<ConditionParamBean> listConditionResultDTO;

    public List<ConditionParamBean> getListConditionResultDTO() {
        return listConditionResultDTO;
    }

    public void setListConditionResultDTO(List<ConditionParamBean> listConditionResultDTO) {
        this.listConditionResultDTO = listConditionResultDTO;
    }
}
