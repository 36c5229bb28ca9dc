/*
 * Callbacks for player jump, roll, rolled-back jump, and bonus start and end.
 */
package com.welnetia.tiledmap;

public interface IPlayerListener
{
    public void onJump();
    public void onBonus();
    public void onBonusEnd();
    public void onRollBackJump();
    public void onRoll();
}
