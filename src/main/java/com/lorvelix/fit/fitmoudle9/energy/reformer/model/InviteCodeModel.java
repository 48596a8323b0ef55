package com.lorvelix.fit.fitmoudle9.energy.reformer.model;

import java.io.Serializable;

/**
 * The user's own invite code, and the energy that a friend who fills it in and the user each get.
 */
public class InviteCodeModel implements Serializable {
    public String inviteCode;
    public String inviteEnergy;
}
