/*
 * Stateless Function, reached through its single instance, that maps a LudanTabEntity to its tab
 * number as an Integer; any other argument type fails the cast.
 */
package com.live.fox.dialog;

import com.live.fox.entity.LudanTabEntity;

import java.util.function.Function;

public final class LudanTabMapper implements Function {
   public static final LudanTabMapper instance = new LudanTabMapper();

   private LudanTabMapper() {
   }

   @Override
   public final Object apply(Object value) {
      LudanTabEntity entity = (LudanTabEntity)value;
      return Integer.valueOf(entity.getTab());
   }
}
