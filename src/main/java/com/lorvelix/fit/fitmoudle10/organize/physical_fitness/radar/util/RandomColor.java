/*
 * Hands out light colours at random while evening out their use: a map from colour to draw count,
 * seeded in the constructor, steers each randomColor call toward the colours drawn least often.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness.radar.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class RandomColor {
    private HashMap<Integer, Integer> BrightColor = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> LightColor = new HashMap<Integer, Integer>();

    public RandomColor() {
        // 浅颜色及其被抽中的次数
        this.LightColor.put(0xFFDB9500, 0);
    }

    // 随机浅颜色
    public int randomColor(){
        ArrayList<Integer> colorArray = new ArrayList<>(LightColor.keySet());
        int random;
        int temp = 0;
        int minCount = 0;
        do {
            // 随机抽一种颜色
            random = colorArray.get(new Random().nextInt(colorArray.size()));
            temp++;
            // With one colour already drawn once, the first draw misses the target count 0; the
            // second draw pushes temp past the size, raising the target to 1, which then matches.
            if (temp > colorArray.size()) {
                // 抽满一轮后，逐步放宽到被抽中次数更多的颜色
                minCount++;
            }
        } while (LightColor.get(random) != minCount);
        // 随机到颜色的次数加一
        LightColor.put(random, LightColor.get(random) + 1);
        return random;
    }
}
