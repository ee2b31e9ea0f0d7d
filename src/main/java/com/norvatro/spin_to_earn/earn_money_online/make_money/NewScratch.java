/*
 * A second activity class that inherits all of Scratch's behaviour and adds nothing.
 */
package com.norvatro.spin_to_earn.earn_money_online.make_money;

public class NewScratch extends Scratch {
}
