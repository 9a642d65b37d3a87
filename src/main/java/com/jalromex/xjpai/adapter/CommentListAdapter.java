/*
 * Shows comments in a RecyclerView, with a footer supplied by BaseAdapter. Each comment row shows
 * the author's name, time, avatar and HTML-formatted text, plus a three-column grid of its images.
 * Tapping an image opens ImageViewActivity on that comment's image list at the tapped image's
 * index.
 */
package com.jalromex.xjpai.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.ImageViewActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.model.my.CommentBean;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
  private List<CommentBean> commentBeanList;


  public CommentListAdapter(List<CommentBean> commentBeanList) {
    this.commentBeanList = commentBeanList;
  }

  @Override
  public int dataCount() {
    // The number of comment rows, taken straight from the list given to the constructor.
    return commentBeanList.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    // view type 2 is the footer
    if (viewType == 2) {
      // The footer holder comes from BaseAdapter rather than from item_comment.
      return getFooterView(mContext);
    }
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Footer positions only get a status refresh through changStarus and no comment data, so they
    // must be handled before the cast below.
    if (isFooter(position)) {
      changStarus(holder);
      return;
    }
    ViewHolder itemHolder = (ViewHolder) holder;
    final CommentBean bean = commentBeanList.get(position);

    itemHolder.commentName.setText(bean.getNickName());
    itemHolder.commentTime.setText(bean.getCreateTime());
    ImageLoadUtil.displayImage(mContext, bean.getAvatar(), itemHolder.commentImg);
    // Content is parsed as HTML, so markup in a comment is rendered rather than shown as plain
    // text.
    itemHolder.commentCont.setText(Html.fromHtml(bean.getContent()));

    //评论图片
    itemHolder.imageRecView.setLayoutManager(new GridLayoutManager(mContext, 3));
    // A new adapter on every bind keeps a recycled row from showing the previous comment's images.
    itemHolder.imageRecView.setAdapter(new ImageAdapter(bean.getCommentImgList(),
        new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            // This position is the image's index within the inner grid, not the comment's row; the
            // parameter shadows the outer one.
            ImageViewActivity.look(mContext, bean.getCommentImgList(), position);
          }
        }, ImageAdapter.ShapeType.rectangle, 2));
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.comment_img)
    EaseImageView commentImg;
    @BindView(R.id.comment_name)
    TextView commentName;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.comment_cont)
    TextView commentCont;
    @BindView(R.id.comment_imageRecView)
    RecyclerView imageRecView;
    View view;

    ViewHolder(View itemView) {
      super(itemView);
      view = itemView;
      ButterKnife.bind(this, itemView);
    }
  }
}
