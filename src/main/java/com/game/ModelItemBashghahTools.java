/*
 * Static factories that build the fixed item lists for several menus: club tools, bank actions,
 * shop packs and gamer packs. Every item is hard-coded, and each call returns a new ArrayList, so
 * changing one returned list does not affect later calls.
 */
package com.game;

import android.content.Context;

import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class ModelItemBashghahTools {

    /**
     * Three tool items with ids 1 to 3 in list order, so an item's index is always its id minus
     * one. For example, index 2 holds id 3.
     */
    public static List<ModelItemTools> getItem(Context context) {
        List<ModelItemTools> modelItemTools = new ArrayList<>();

        ModelItemTools modelItemAddTeam = new ModelItemTools();
        modelItemAddTeam.setId(1);
        modelItemAddTeam.setTitle("افزودن عضو");
        modelItemAddTeam.setImage(R.drawable.player_football);
        modelItemTools.add(modelItemAddTeam);

        ModelItemTools modelItemDeleteTeam = new ModelItemTools();
        modelItemDeleteTeam.setId(2);
        modelItemDeleteTeam.setTitle("حذف عضو");
        modelItemDeleteTeam.setImage(R.drawable.football_fan);
        modelItemTools.add(modelItemDeleteTeam);

        ModelItemTools modelItemJudgeTeam = new ModelItemTools();
        modelItemJudgeTeam.setId(3);
        modelItemJudgeTeam.setTitle("داوری عضو");
        modelItemJudgeTeam.setImage(R.drawable.hand_hold);
        modelItemTools.add(modelItemJudgeTeam);
        return modelItemTools;
    }

    /**
     * Same pattern as getItem: three bank actions with ids 1 to 3, where index equals id minus
     * one.
     */
    public static List<ModelItemToolsBank> getItemBank(Context context) {
        List<ModelItemToolsBank> modelShops = new ArrayList<>();
        ModelItemToolsBank modelShop = new ModelItemToolsBank();
        modelShop.setId(1);
        modelShop.setTitle("درخواست وام");
        modelShop.setImage(R.drawable.vam);
        modelShops.add(modelShop);

        ModelItemToolsBank modelShop2 = new ModelItemToolsBank();
        modelShop2.setId(2);
        modelShop2.setTitle("واریز حقوق");
        modelShop2.setImage(R.drawable.deposit);
        modelShops.add(modelShop2);

        ModelItemToolsBank modelShop3 = new ModelItemToolsBank();
        modelShop3.setId(3);
        modelShop3.setTitle("واریز بال");
        modelShop3.setImage(R.drawable.soccer_ball);
        modelShops.add(modelShop3);

        return modelShops;
    }

    /**
     * Six packs with ids 1 to 6. Packs 4 to 6 repeat the title and price text of packs 1 to 3 and
     * differ only in image; for example, id 1 and id 4 are both titled 4000 with the same price.
     */
    public static List<ModelShop> getItemShop(Context context) {
        List<ModelShop> modelShops = new ArrayList<>();
        ModelShop modelShop = new ModelShop();
        modelShop.setId(1);
        // Title and price are display text. Because the price string carries a currency word after
        // the digits, it cannot be passed straight to Integer.parseInt.
        modelShop.setTitle("4000");
        modelShop.setPrice("50000 تومان");
        modelShop.setImage(R.drawable.packone);
        modelShops.add(modelShop);

        ModelShop modelShop2 = new ModelShop();
        modelShop2.setId(2);
        modelShop2.setTitle("6000");
        modelShop2.setPrice("70000 تومان");
        modelShop2.setImage(R.drawable.packtwo);
        modelShops.add(modelShop2);

        ModelShop modelShop3 = new ModelShop();
        modelShop3.setId(3);
        modelShop3.setTitle("1000");
        modelShop3.setPrice("8000 تومان");
        modelShop3.setImage(R.drawable.packthree);
        modelShops.add(modelShop3);

        ModelShop modelShop4 = new ModelShop();
        modelShop4.setId(4);
        modelShop4.setTitle("4000");
        modelShop4.setPrice("50000 تومان");
        modelShop4.setImage(R.drawable.packfour);
        modelShops.add(modelShop4);

        ModelShop modelShop5 = new ModelShop();
        modelShop5.setId(5);
        modelShop5.setTitle("6000");
        modelShop5.setPrice("70000 تومان");
        modelShop5.setImage(R.drawable.packfive);
        modelShops.add(modelShop5);

        ModelShop modelShop6 = new ModelShop();
        modelShop6.setId(6);
        modelShop6.setTitle("1000");
        modelShop6.setPrice("8000 تومان");
        modelShop6.setImage(R.drawable.full_coin_pack);
        modelShops.add(modelShop6);


        return modelShops;
    }


    /**
     * Three magnet packs sharing one image. The titles rise 100, 190, 280, while the count inside
     * the coin text rises 20, 40, 60.
     */
    public static List<ModelGamer> getItemShopGamer(Context context) {
        List<ModelGamer> modelShops = new ArrayList<>();
        ModelGamer modelShop = new ModelGamer();
        modelShop.setId(1);
        modelShop.setTitle("100");
        modelShop.setCoin("مگنت 20 تایی");
        modelShop.setImage(R.drawable.magnet);
        modelShops.add(modelShop);

        ModelGamer modelShop2 = new ModelGamer();
        modelShop2.setId(2);
        modelShop2.setTitle("190");
        modelShop2.setCoin("مگنت 40 تایی");
        modelShop2.setImage(R.drawable.magnet);
        modelShops.add(modelShop2);

        ModelGamer modelShop3 = new ModelGamer();
        modelShop3.setId(3);
        modelShop3.setTitle("280");
        modelShop3.setCoin("مگنت 60 تایی");
        modelShop3.setImage(R.drawable.magnet);
        modelShops.add(modelShop3);

        return modelShops;
    }

}
