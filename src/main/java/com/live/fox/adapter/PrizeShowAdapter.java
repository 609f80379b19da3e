/*
 * Binds each lottery draw string to the tvPrize cell and picks its text and background from the
 * string's form and from the game type given at construction. A "+" item is shown as bare text
 * with no background. A "value#code" item shows the value on a coloured ball picked by the code. A
 * bare item is drawn as a dice face for "jsks" and "jsks5", as a picture tile for "yuxx", and as
 * bold dark text on a white tile for any other game.
 */
package com.live.fox.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.common.CommonApp;

import java.util.List;

public class PrizeShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set once in the constructor and read only in the branch for items without "#", so one
     * adapter instance serves one game.
     */
    private final String gameType;

    public PrizeShowAdapter(List<String> data, String gameName) {
        super(R.layout.adapter_item_prizer, data);
        this.gameType = gameName;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvPrize = helper.getView(R.id.tvPrize);

        // Checked before the "#" test so a plus sign is never split. The background is cleared so
        // the sign sits between balls with no tile.
        if ("+".equals(item)) {
            tvPrize.setText(item);
            tvPrize.setBackground(null);
        } else {
            if (item.contains("#")) {
                // Needs text after the "#". For example, "7#2" splits into ["7", "2"], so the cell
                // reads "7" on a green ball.
                String[] split = item.split("#");
                tvPrize.setText(split[0]);

                // Code "3" gives blue and "2" gives green. Every other code, including "1" or an
                // unknown value, falls through to red.
                if ("3".equals(split[1])) {
                    tvPrize.setBackgroundResource(R.drawable.prizer_num_bg_blue);
                } else if ("2".equals(split[1])) {
                    tvPrize.setBackgroundResource(R.drawable.prizer_num_bg_green);
                } else {
                    tvPrize.setBackgroundResource(R.drawable.prizer_num_bg_red);
                }
            } else {
                // For dice games only the faces "1" to "6" get a dot drawable. The text is not set
                // here, so the face image alone carries the number, and any other value leaves the
                // background unchanged.
                if ("jsks".equals(gameType) || "jsks5".equals(gameType)) {
                    if ("1".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.dot01);
                    } else if ("2".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.dot02);
                    } else if ("3".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.dot03);
                    } else if ("4".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.dot04);
                    } else if ("5".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.dot05);
                    }else if ("6".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.dot06);
                    }
                } else if ("yuxx".equals(gameType)) {
                    if ("1".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.fllu);
                    } else if ("2".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.flxie);
                    } else if ("3".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.frji);
                    } else if ("4".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.frfish);
                    } else if ("5".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.flpangxie);
                    }else if ("6".equals(item)) {
                        tvPrize.setBackgroundResource(R.drawable.flxia);
                    }
                } else {
                    // Fallback for all other game types: the number is drawn as bold text in
                    // colorText over a white tile.
                    tvPrize.setText(item);
                    tvPrize.setTypeface(Typeface.DEFAULT_BOLD);
                    tvPrize.setTextColor(CommonApp.getInstance().getResources().getColor(R.color.colorText));
                    tvPrize.setBackgroundResource(R.drawable.ic_game_item_white);
                }
            }
        }

    }

}
