/*
 * Declares the binding for a player controls layout. It holds six views passed in by a subclass
 * and fields for four variables: the progress, plus the frequency, title and subtitle text.
 * Subclasses set these through the abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class PlayerControlsBinding extends ViewDataBinding {
   public final CustomButton playButton;
   public final AppCompatImageView artImage;
   public final CustomTextView timeLabel;
   public final AppCompatSeekBar seekBar;
   public final CustomTextView subtitleLabel;
   public final CustomTextView titleLabel;
   /**
    * Fields for the four variables; this class never assigns them, and progress is a boxed Integer
    * that may be null.
    */
   public Integer mProgress;
   public String mFrequencyText;
   public String mTitleText;
   public String mSubtitleText;

   /**
    * The view parameters come in a different order from the field declarations, so a subclass must
    * pass seekBar third, followed by the title, subtitle and time labels.
    */
   public PlayerControlsBinding(Object bindingComponent, View root, int localFieldCount, CustomButton playButton, AppCompatImageView artImage, AppCompatSeekBar seekBar, CustomTextView titleLabel, CustomTextView subtitleLabel, CustomTextView timeLabel) {
      super(bindingComponent, root, localFieldCount);
      this.playButton = playButton;
      this.artImage = artImage;
      this.seekBar = seekBar;
      this.titleLabel = titleLabel;
      this.subtitleLabel = subtitleLabel;
      this.timeLabel = timeLabel;
   }

   public abstract void setFrequencyText(String value);

   public abstract void setTitleText(String value);

   public abstract void setSubtitleText(String value);

   public abstract void setProgress(Integer value);
}
