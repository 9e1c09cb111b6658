/*
 * Pairs one teachTypes entry with its list of skill content entries, in public fields.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class TeachModeTempBean {
    public PublishSkillBean.TeachTypesBean teachTypes;
    public List<PublishSkillBean.SkillContentListBean> skillContectList;
}
