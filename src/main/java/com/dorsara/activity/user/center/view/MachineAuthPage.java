package com.dorsara.activity.user.center.view;

/**
 * Description: 机械认证 <br/>
 */
public class MachineAuthPage {

}
