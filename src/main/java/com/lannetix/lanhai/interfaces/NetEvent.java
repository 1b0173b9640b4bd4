/*
 * Single-method callback; implementers receive one int value per onNetChange call.
 */
package com.lannetix.lanhai.interfaces;

public interface NetEvent {
   void onNetChange(int netModel);
}
