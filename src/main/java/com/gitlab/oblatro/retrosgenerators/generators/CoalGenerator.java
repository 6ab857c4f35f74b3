/*
 * Concrete generator that restoreGenerators builds for the type string "CoalGenerator"; each
 * generate call delegates to the inherited generateItem and always reports success.
 */
package com.gitlab.oblatro.retrosgenerators.generators;

import com.gitlab.oblatro.retrosgenerators.abstracts.AGenerator;

/**
 * AGenerator's defaults: a coal block that makes coal.
 */
public class CoalGenerator extends AGenerator {

  public CoalGenerator(String name, Long tickRate, Integer level, Double multiplier) {
    super(name, tickRate, level, multiplier);
    // The given item must match the generator's item from the start.
    this.attachMeta();
  }

  @Override
  public Boolean generate() {
    this.generateItem();
    return true;
  }
}
